package net.torletor.optional.observable;

import java.util.Observable;

/**
 * Tells the screens of a combination that its holdings changed (a stock bought or sold), so they
 * reload.
 */
public class CombObservable extends Observable {
	private static CombObservable instance = new CombObservable();

	public static CombObservable getInstance() {
		return instance;
	}

	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

}
