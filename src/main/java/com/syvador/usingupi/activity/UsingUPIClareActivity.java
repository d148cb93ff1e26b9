package com.syvador.usingupi.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class UsingUPIClareActivity extends AppCompatActivity {
}
