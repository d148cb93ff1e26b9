package com.syvador.settlement.act;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class SettlementActivity extends AppCompatActivity {
}
