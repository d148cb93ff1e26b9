package com.syvador.micro;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: the screen is written by its issue.
 */
public class AepsReportActivity extends AppCompatActivity {
}
