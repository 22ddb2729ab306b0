package workoutinfo

import androidx.fragment.app.Fragment
import app.resources.LayoutIds

/**
 * The daily workout info screen opened by DailyWorkoutInfoScreen; it shows the
 * fragment_workout_info layout.
 */
class DailyWorkoutInfoFragment : Fragment(LayoutIds.fragment_workout_info)
