/*
 * Marks itself changed before each notifyObservers call, so every call reaches registered
 * observers.
 */
package net.torletor.base.observer;

import java.util.Observable;

public class ChangeObservable extends Observable {
	

	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}
	
}
