package com.syvador.clare.clareactivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class ClareMoneyActivity extends AppCompatActivity {
}
