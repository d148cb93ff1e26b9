package com.syvador.upiqrcode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class UPIPayActivity extends AppCompatActivity {
}
