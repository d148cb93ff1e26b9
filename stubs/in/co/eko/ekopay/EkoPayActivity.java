package in.co.eko.ekopay;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: stand-in for Eko's pay SDK screen, written by its issue.
 */
public class EkoPayActivity extends AppCompatActivity {
}
