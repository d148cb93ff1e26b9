// Stand-in for Eko's pay SDK screen (in.co.eko.ekopay), which the registry doesn't serve and which needs Eko's service.
package in.co.eko.ekopay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * No payment can be made here: it answers RESULT_CANCELED at once, with a "result" text as Eko's screen gives.
 */
public class EkoPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("result", "cancelled"));
        finish();
    }
}
