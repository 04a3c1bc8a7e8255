/*
 * Holds one parsed task record: an id and its solution string.
 */
package com.telrarex.minesweeper;

public class XmlModel {
	
	private Integer mId;
	private String mSolution;
	
	public XmlModel(){
		
	}
	
	public Integer getId() {
		return mId;
	}

	public String getSolution() {
		return mSolution;
	}

	public void setId(Integer id) {
		mId = id;
	}

	public void setSolution(String solution) {
		mSolution = solution;
	}	
	
}
