/*
 * View contract: it takes a model and a listener, which receives counter, timer, finish and button
 * updates.
 */
package com.telrarex.minesweeper.interfaces;

public interface ViewInterface {
	void setViewListener(ViewListenerInterface l);

	void setModel(ModelInterface model);

	void updateCell(int i, int j, int val);

	public interface ViewListenerInterface {

		public void updateFlagCount(int val);

		public void updateTimer(int val);

		public void gameFinish(boolean status);
		
		public void updateButton();

	}
}
