/*
 * Restarts the app. It kills the process whose pid arrives in the mainPid extra, then launches
 * MainActivity as a new cleared task from the application context. Finally it finishes and kills
 * its own process.
 */
package com.tallavia.HeartRatf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

public class RestartActivity extends e.g_2 {
    public static final int PLACEHOLDER = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The pid defaults to -1 when the extra is absent.
        int mainPid = intent.getIntExtra("mainPid", -1);
        Process.killProcess(mainPid);

        Context context = getApplicationContext();
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.setClassName(context.getPackageName(), MainActivity.class.getName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchIntent);

        finish();
        Process.killProcess(Process.myPid());
    }

}
