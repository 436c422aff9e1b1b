CREATE TABLE Utenti (
	codu INTEGER PRIMARY KEY AUTOINCREMENT,
	nominativo TEXT,
	totale INTEGER
);
CREATE TABLE Imagesc (
	codi INTEGER PRIMARY KEY AUTOINCREMENT,
	image TEXT,
	level TEXT,
	step INTEGER,
	utente TEXT,
	category TEXT
);
CREATE TABLE Categoriesc (
	codc INTEGER PRIMARY KEY AUTOINCREMENT,
	category TEXT,
	level TEXT,
	utente TEXT
);
