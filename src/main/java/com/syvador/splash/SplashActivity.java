package com.syvador.splash;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class SplashActivity extends AppCompatActivity {
}
