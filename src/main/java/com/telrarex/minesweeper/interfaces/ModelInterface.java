/*
 * Game model contract: negative constants mark cell states, 0 to 8 count neighbouring mines, and
 * the listener receives the model's update callbacks.
 */
package com.telrarex.minesweeper.interfaces;

public interface ModelInterface {
	/**
	 * These share the int range with neighbour counts, so any negative value means the cell shows
	 * no count.
	 */
	int MINE = -1;
	int FLAG = -2;
	int CLOSE = -3;
	int UNDEFINED = -4;

	int ZERO = 0;
	int ONE = 1;
	int TWO = 2;
	int THREE = 3;
	int FOUR = 4;
	int FIVE = 5;
	int SIX = 6;
	int SEVEN = 7;
	int EIGHT = 8;

	void setModelListener(ModelListenerInterface l);

	public void startNewGame();

	public int openCell(int i, int j);

	public void setFlag(int i, int j);

	void updateCell(int i, int j, int value);

	void updateFlagCount(int value);

	void updateTimer(int time);

	void gameFinish(boolean status);

	void updateButton();

	public interface ModelListenerInterface {

		void updateCell(int i, int j, int value);

		void updateFlagCount(int value);

		void updateTimer(int time);

		void gameFinish(boolean status);

		void updateButton();

	}
}
