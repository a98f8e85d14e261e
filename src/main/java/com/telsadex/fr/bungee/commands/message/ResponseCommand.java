/*
 * Declares an empty class with no fields or methods.
 */
package com.telsadex.fr.bungee.commands.message;

public class ResponseCommand {
}
