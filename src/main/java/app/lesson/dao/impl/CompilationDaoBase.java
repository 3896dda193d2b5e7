/*
 * Declares the compilation storage contract: clearing every row, inserting a batch, and observing
 * the full list as a flow.
 */
package app.lesson.dao.impl;

import com.alex.photolessons.model.dao.Compilation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Common base for compilation DAOs.
 */
public abstract class CompilationDaoBase {

    public abstract void deleteAll();

    public abstract void insertCompilations(List<Compilation> compilationList);

    public abstract Flow<List<Compilation>> getCompilationsFlow();

} // End CompilationDaoBase class
