/*
 * The statement kinds a query can carry; SqlQuery prints UPDATE the same way as SELECT.
 */
package SelveTro;

public enum StatementType
{
    SELECT, INSERT, UPDATE, DELETE
}
