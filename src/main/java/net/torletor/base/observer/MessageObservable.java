/*
 * Eagerly created shared Observable that sets changed on each notifyObservers, so every
 * notification reaches observers.
 */
package net.torletor.base.observer;

import java.util.Observable;

public class MessageObservable extends Observable {
	private static MessageObservable instance = new MessageObservable();

	public static MessageObservable getInstance() {
		return instance;
	}

	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

}
