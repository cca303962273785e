/*
 * Shows an intro screen whose button opens MainActivity, records the confirmation flag that
 * SplashActivity later checks through getConfirmGrant, and closes itself.
 */
package com.dorratix.ioscenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dorratix.ioscenter.Utils.StorageManager;

public class IntroActivity extends AppCompatActivity {

    private Button btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        btnGetStarted = findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                StorageManager.getInstance(getApplicationContext()).saveConfirmGrant(true);
                // finish removes the intro, so pressing back in MainActivity does not return to
                // it.
                finish();
            }
        });
    }
}
