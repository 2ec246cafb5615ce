package app.navigation;

import action.ActionHandler;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import router.callback.RouteCallback;

/**
 * A route to a screen opened by its scheme: wraps the VIEW intent whose data is the scheme URI
 * (built with {@link #URI_FORMAT}) and starts it.
 */
public class RouteAction implements ActionHandler {

  /** Turns a scheme string from the resources into the URI the route intent carries. */
  public static final String URI_FORMAT = "%s://";

  public static final String urlFormat = URI_FORMAT;

  public static final String uriFormat = URI_FORMAT;

  public static final String SCHEME_FORMAT = URI_FORMAT;

  private final Intent intent;

  public RouteAction(Intent intent) {
    this.intent = intent;
  }

  /** Starts the route's intent; outside an activity it starts in a new task. */
  public void navigate(Context context) {
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** The callback is not called: a scheme intent goes to no route table. */
  public void navigate(Context context, RouteCallback callback) {
    navigate(context);
  }

  public void start(Context context) {
    navigate(context);
  }

  public void open(Context context) {
    navigate(context);
  }

  @Override
  public void handle(Activity activity) {
    navigate(activity);
  }
}
