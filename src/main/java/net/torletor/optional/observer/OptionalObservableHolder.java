package net.torletor.optional.observer;

import java.util.Observable;

/**
 * The one Observable through which the stock detail's sub-pages report their content height to
 * the page that holds them.
 */
public class OptionalObservableHolder extends Observable {
	private static OptionalObservableHolder instance = new OptionalObservableHolder();

	public static OptionalObservableHolder getInstance() {
		return instance;
	}

	@Override
	public void notifyObservers(Object data) {
		// Marks the state changed so every call notifies, even with the same data.
		setChanged();
		super.notifyObservers(data);
	}

}
