/*
 * Activity base class that adds nothing to AppCompatActivity beyond a constructor call and a
 * pass-through onCreate.
 */
package app.ui.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        // Resolves against the runtime class, so a subclass gives its own simple name; the string
        // is not kept.
        getClass().getSimpleName();
    }

    
    /**
     * Android calls this two-argument overload only for activities declared with persistableMode
     * persistAcrossReboots; it just delegates to super.
     */
    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
    }

}
