package de.renbedex.satellitefinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import de.renbedex.satellitefinder.R;

/**
 * View binding for the 'What's New' fragment layout.
 */
public final class FragmentWhatsNewFragmntBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final LinearProgressIndicator configWaitIndicator;

  @NonNull
  public final ConstraintLayout frameWhatsNewFragment;

  @NonNull
  public final WebView webview;

  private FragmentWhatsNewFragmntBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull LinearProgressIndicator configWaitIndicator,
      @NonNull ConstraintLayout frameWhatsNewFragment, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.configWaitIndicator = configWaitIndicator;
    this.frameWhatsNewFragment = frameWhatsNewFragment;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The method is used to inflate the layout and return its binding.
   *
   * @param inflater This is the LayoutInflater used to inflate the layout.
   * @return returns a FragmentWhatsNewFragmntBinding instance which includes the layout views.
   */
  @NonNull
  public static FragmentWhatsNewFragmntBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to build layout params against.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view hierarchy for the FragmentWhatsNewFragmnt binding.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @param parent The parent ViewGroup used for the layout parameters and, if requested,
   * as the container of the inflated view hierarchy.
   * @param attachToParent Flag that determines whether the inflated layout should be added to
   * the parent ViewGroup.
   * @return Returns an instance of FragmentWhatsNewFragmntBinding. This instance is
   * the effective binding class for this layout.
   */
  @NonNull
  public static FragmentWhatsNewFragmntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards. With attachToParent true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_whats_new_fragmnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to the 'FragmentWhatsNewFragmntBinding' class in the application.
   *
   * @param rootView The root view of the layout file that this class is binding to.
   * @return Returns an instance of FragmentWhatsNewFragmntBinding
   * with all the findViewById views initialized.
   */
  @NonNull
  public static FragmentWhatsNewFragmntBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id still naming it, so the error reports the exact view
    // that was not found.
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.configWaitIndicator;
      LinearProgressIndicator configWaitIndicator = ViewBindings.findChildViewById(rootView, id);
      if (configWaitIndicator == null) {
        break missingId;
      }

      // The root is the frame itself, so no lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout frameWhatsNewFragment = (ConstraintLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentWhatsNewFragmntBinding((ConstraintLayout) rootView, btnFinish,
          configWaitIndicator, frameWhatsNewFragment, webview);
    }
    // This turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
