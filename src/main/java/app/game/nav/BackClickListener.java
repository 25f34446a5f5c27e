/*
 * Click listener that sends any click on its view to the stored GameActivity's onBackPressed, so
 * the view acts as a back button.
 */
package app.game.nav;

import android.view.View;

import com.prinorix.ui.game.GameActivity;

public final class BackClickListener implements View.OnClickListener {
    
    public final GameActivity activity;
    
    public BackClickListener(GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
