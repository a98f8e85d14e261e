CREATE TABLE IF NOT EXISTS server_infos (
	id INT PRIMARY KEY,
	maintenance VARCHAR(5) NOT NULL DEFAULT 'false',
	hub INT NOT NULL DEFAULT 1,
	xp INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS players_ranks (
	uuid VARCHAR(36) PRIMARY KEY,
	pseudo VARCHAR(16),
	grade VARCHAR(20) NOT NULL DEFAULT 'Joueur'
);

CREATE TABLE IF NOT EXISTS players_coins (
	uuid VARCHAR(36) PRIMARY KEY,
	pseudo VARCHAR(16),
	coins FLOAT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS players_credits LIKE players_coins;

CREATE TABLE IF NOT EXISTS players_infos (
	uuid VARCHAR(36) PRIMARY KEY,
	pseudo VARCHAR(16),
	msg INT NOT NULL DEFAULT 1,
	language VARCHAR(2) NOT NULL DEFAULT 'fr'
);

CREATE TABLE IF NOT EXISTS players_friends (
	uuid VARCHAR(36) PRIMARY KEY,
	pseudo VARCHAR(16),
	allow INT NOT NULL DEFAULT 1,
	friends TEXT NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS players_guilds (
	uuid VARCHAR(36) PRIMARY KEY,
	pseudo VARCHAR(16),
	guild_name VARCHAR(32),
	guild_owner VARCHAR(16),
	guild_description VARCHAR(255),
	guild_tag VARCHAR(8),
	guild_level INT NOT NULL DEFAULT 1,
	guild_xp FLOAT NOT NULL DEFAULT 0,
	guild_playerxp FLOAT NOT NULL DEFAULT 0,
	players_in_guild INT NOT NULL DEFAULT 1,
	guild_credits FLOAT NOT NULL DEFAULT 0,
	guild_moderator INT
);
