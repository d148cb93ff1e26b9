package com.syvador.ekodmr.eko;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class ResendRf extends AppCompatActivity {
}
