package com.syvador.usingupi.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing can open this screen: the home screen keeps the QR button that opens it hidden. It exists
 * for the code that names it.
 */
public class AcceptPaymentsActivity extends AppCompatActivity {
}
