/*
 * Eagerly created shared Observable that sets changed before notifying, so no notification is
 * dropped.
 */
package net.torletor.base.observer;

import java.util.Observable;

public class StateObservable extends Observable {
	private static StateObservable instance = new StateObservable();

	public static StateObservable getInstance() {
		return instance;
	}

	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

}
