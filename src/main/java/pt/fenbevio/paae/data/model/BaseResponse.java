package pt.fenbevio.paae.data.model;

/**
 * The plain reply of the write actions; callers only check that a reply came, so no field is read.
 */
public class BaseResponse {
}
