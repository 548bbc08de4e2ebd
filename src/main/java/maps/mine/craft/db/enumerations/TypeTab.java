/*
 * Fixed set of eight tab kinds, from list and contacts to mail.
 */
package maps.mine.craft.db.enumerations;

public enum TypeTab {
	LIST,
	CONTACTS,
	SINGLEPAGE,
	RSS,
	AUDIO,
	VIDEO,
	IMAGE,
	MAIL
}
