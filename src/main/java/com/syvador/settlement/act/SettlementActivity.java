package com.syvador.settlement.act;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing can open this screen: the home tab's AEPS grid that opens it is always empty. It exists for
 * the code that names it.
 */
public class SettlementActivity extends AppCompatActivity {
}
