/*
 * Levels that Updater.log maps to a console colour and bold style.
 */
package com.dorbelix.sim;

public enum LogStatus {
	INFO,
	ERROR,
	WARNING,
	SUCCESS
}
