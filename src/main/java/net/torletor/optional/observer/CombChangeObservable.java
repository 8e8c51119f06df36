package net.torletor.optional.observer;

import java.util.Observable;

/**
 * Tells the combination list that the user's combinations changed (one was created), so it
 * reloads.
 */
public class CombChangeObservable extends Observable {
	private static CombChangeObservable instance = new CombChangeObservable();

	public static CombChangeObservable getInstance() {
		return instance;
	}

	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

}
