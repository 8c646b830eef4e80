package sollebex.nikunj.nikssmanager2.db;

/**
 * The nikssmanager2 database "NikDataBase" (stickers, frames, backgrounds, lenses, templates);
 * NikDataBaseNikDataBase_Database defines it.
 */
public class NikDataBase {
}
