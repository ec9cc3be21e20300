/*
 * Stores EpisodeOrder rows in the EpisodeOrderAsc table and adds no fields or behavior.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "EpisodeOrderAsc")
public class EpisodeOrderAsc extends EpisodeOrder {

}
