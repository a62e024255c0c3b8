/*
 * Compact serializable worker bean with public fields that can be turned back into an Aunty.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public  class Employee implements Serializable {

	private static final long serialVersionUID = 1L;

	public long employeeId;
	public String phone;
	public String name;
	public String hometown;
	public String head;
	public int age;
	public double distance;
	public long services;
	public String idCard;
	public String headthumbnail;
	public Double star;
	/**
	 * Creates a new Aunty on each call. The primitive distance and services are autoboxed, so they
	 * arrive non-null even when 0. star, the strings and age are copied as they are, and head is
	 * not carried over.
	 */
	public Aunty getWorker(){
		Aunty worker = new Aunty();
		worker.setId(employeeId);
		worker.setPhone(phone);
		worker.setName(name);
		worker.setHeadthumbnail(headthumbnail);
		worker.setHome(hometown);
		worker.setDistance(distance);
		worker.setServices(services);
		worker.setCard(idCard);
		worker.setAge(age);
		worker.setStar(star);
		return worker;
	}
}
