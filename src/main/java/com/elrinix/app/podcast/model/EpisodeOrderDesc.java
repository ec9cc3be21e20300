/*
 * Stores EpisodeOrder rows in the EpisodeOrderDesc table and adds no fields or behavior.
 */
package com.elrinix.app.podcast.model;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "EpisodeOrderDesc")
public class EpisodeOrderDesc extends EpisodeOrder {
}
