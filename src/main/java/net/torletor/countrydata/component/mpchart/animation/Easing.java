package net.torletor.countrydata.component.mpchart.animation;

/**
 * Easing curves for the chart animations.
 */
public class Easing {

	public enum EasingOption {
		EaseInOutQuart;

		/**
		 * Maps the elapsed fraction t (0..1) to the animated fraction: slow start, fast middle,
		 * slow end.
		 */
		public float ease(float t) {
			t *= 2;
			if (t < 1) {
				return 0.5f * t * t * t * t;
			}
			t -= 2;
			return -0.5f * (t * t * t * t - 2);
		}
	}
}
