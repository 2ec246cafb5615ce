/*
 * Holds a non-null Android Context for LinkRedirectTask to read when it runs.
 */
package fanpage;

import android.content.Context;

import androidx.annotation.NonNull;

public class ContextHolder
{
	@NonNull
	public final Context context;

	public ContextHolder(@NonNull final Context context)
	{
		this.context = context;
	}
}
