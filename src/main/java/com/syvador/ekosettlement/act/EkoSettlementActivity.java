package com.syvador.ekosettlement.act;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class EkoSettlementActivity extends AppCompatActivity {
}
