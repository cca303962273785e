package com.dorratix.ioscenter.Utils;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that the user enables for music info; MainActivity stops asking for
 * notification access once it is among the enabled listeners.
 */
public class MediaListener extends NotificationListenerService {
}
