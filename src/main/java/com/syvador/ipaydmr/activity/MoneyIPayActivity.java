package com.syvador.ipaydmr.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class MoneyIPayActivity extends AppCompatActivity {
}
