package app.lesson.dao.impl;

/**
 * Common base for compilation DAOs. It declares no members of its own.
 */
public abstract class CompilationDaoBase {

} // End CompilationDaoBase class
