/*
 * Callback that receives a selected piece of text, which must not be null.
 */
package com.torlanix.product;

import androidx.annotation.NonNull;

public interface OnTextSelectedListener {
    void onTextSelected(@NonNull String text);
}
