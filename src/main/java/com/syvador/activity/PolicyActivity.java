package com.syvador.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class PolicyActivity extends AppCompatActivity {
}
