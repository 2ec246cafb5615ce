/*
 * RecyclerView holder that only wraps a view, for rows that need no cached child views.
 */
package app.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View view){
        super(view);
    }
}
