package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.enums.TrialDuration;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of cell_streak_goal, one goal card of the streak goal list: the card shows its goal's
 * number of days; the adapter styles the selected card.
 */
public class CellStreakGoalBinding extends LayoutRootBinding {
  public final MaterialCardView card;
  public final ImageView circleImage;
  public final ImageView checkmarkImage;
  public final TextView titleText;
  public final TextView subtitleText;
  private TrialDuration status;

  public CellStreakGoalBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    card = (MaterialCardView) root;
    circleImage = root.findViewById(R.id.goal_circle_image);
    checkmarkImage = root.findViewById(R.id.goal_checkmark_image);
    titleText = root.findViewById(R.id.goal_title_text);
    subtitleText = root.findViewById(R.id.goal_subtitle_text);
  }

  public TrialDuration getStatus() {
    return status;
  }

  public void setStatus(TrialDuration status) {
    this.status = status;
    titleText.setText(status == null ? null
        : titleText.getResources().getString(R.string.streak_goal_days, status.getTrackingValue()));
  }
}
