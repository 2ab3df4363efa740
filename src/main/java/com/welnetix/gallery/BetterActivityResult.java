/*
 * Wraps an ActivityResultLauncher so that each launch carries its own callback. launch stores the
 * callback, and the registered lambda calls it once and then clears it. Only one callback is held
 * at a time, so a second launch before the first result comes back replaces the first callback.
 */
package com.welnetix.gallery;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

// An activity result launcher registered once, while its activity is built, that hands each result to the
// callback given with the launch that asked for it
public class BetterActivityResult<Input, Result> {
    private final ActivityResultLauncher<Input> launcher;
    private OnActivityResult<Result> onActivityResult;

    /**
     * Shortcut for starting an Intent and getting an ActivityResult back, with its result code and
     * data.
     */
    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        launcher = caller.registerForActivityResult(contract, result -> {
            if (onActivityResult != null) {
                onActivityResult.onActivityResult(result);
                // Cleared so that a result arriving with no launch pending calls nothing.
                onActivityResult = null;
            }
        });
    }

    public void launch(Input input, OnActivityResult<Result> onActivityResult) {
        this.onActivityResult = onActivityResult;
        launcher.launch(input);
    }

    public interface OnActivityResult<O> {
        void onActivityResult(O result);
    }
}
