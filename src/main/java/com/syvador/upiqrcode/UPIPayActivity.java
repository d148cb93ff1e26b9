package com.syvador.upiqrcode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing can open this screen: the home tab never adds the add-money tile (904) that opens it. It
 * exists for the code that names it.
 */
public class UPIPayActivity extends AppCompatActivity {
}
