package com.kx.database.dao;

import com.kx.database.entities.EmojiEntity;

import java.util.List;

/**
 * Emoji rows are looked up by their matcher string, or selected by category.
 */
public interface EmojiDao {

    void insert(EmojiEntity emoji);
    void insertAll(List<EmojiEntity> emoji);

    void delete(EmojiEntity emoji);

    void update(EmojiEntity emoji);

    /**
     * Reports the number of stored emoji rows.
     */
    int size();

    EmojiEntity find(String matcher);

    List<EmojiEntity> select();

    /**
     * Returns the emoji rows whose category is among the given values.
     */
    List<EmojiEntity> select(String... categories);

}
