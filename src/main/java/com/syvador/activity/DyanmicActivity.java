package com.syvador.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing can open this screen: the home tab never adds the tiles (107, 298) that open it. It exists
 * for the code that names it.
 */
public class DyanmicActivity extends AppCompatActivity {
}
