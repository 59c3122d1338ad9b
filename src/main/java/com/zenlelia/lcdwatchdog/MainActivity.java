/*
 * Activity that only runs the base onCreate; it sets no layout and starts nothing.
 */
package com.zenlelia.lcdwatchdog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
